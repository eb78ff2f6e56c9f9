package com.normero.mcmenu;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = MCMenu.MODID, name = MCMenu.NAME, version = MCMenu.VERSION, clientSideOnly = true,
     acceptedMinecraftVersions = "[1.12,1.12.2]")
public class MCMenu {

    public static final String MODID = "mcmenu";
    public static final String NAME = "MCMENU";
    public static final String VERSION = "1.0";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        CheatHandler.register();
    }
}
