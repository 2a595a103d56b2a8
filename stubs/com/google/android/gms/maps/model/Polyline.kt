// Stand-in for Google Maps: a line drawn on the map.
package com.google.android.gms.maps.model

class Polyline
