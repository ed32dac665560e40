package com.esri.sde.sdk.pe;

/**
 * The value holder under the name the horizon code uses.
 */
class ProjPoint extends DoubleHolder
{
}
