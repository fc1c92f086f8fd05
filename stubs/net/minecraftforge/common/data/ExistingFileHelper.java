// Stand-in for Forge's ExistingFileHelper (no game resources exist here to check against).
package net.minecraftforge.common.data;

public class ExistingFileHelper {}
