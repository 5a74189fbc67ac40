// Stand-in for StatsMod's StatType: the stats the mod reads.
package com.statsmod.stat;

public enum StatType {
    STRENGTH,
    VITALITY
}
