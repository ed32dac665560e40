package com.esri.sde.sdk.pe;

/**
 * The token reader under the name the vertical classes use.
 */
class ParameterParser extends TokenReader
{
}
