// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and a renderer on a device.
package com.google.android.gms.maps

class GoogleMap
