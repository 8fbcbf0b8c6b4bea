/* Stand-in for the Baidu map SDK: a point of interest on the base map; the stand-in has none. */
package com.baidu.mapapi.map;

/**
 * Empty, unlike the SDK's MapPoi, which has a name and a position.
 */
public class MapPoi {
}
