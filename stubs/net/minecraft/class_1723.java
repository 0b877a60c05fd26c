// Stand-in for Minecraft's PlayerScreenHandler (not shipped with the mod); its slot 6 is the chest armour slot.
package net.minecraft;

public class class_1723 {
    public int field_7763;
}
