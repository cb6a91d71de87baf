// Stand-in for me.jessyan:autosize (not served by the registries this build reaches): the holder
// of the unit settings. MainApplication only reads it from AutoSizeConfig, so it has no members;
// this stand-in always converts in dp.
package me.jessyan.autosize.unit;

public final class UnitsManager {
}
