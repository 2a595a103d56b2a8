package br.com.mivovo.onibus.domain

// Other names of these classes; each name is the class it stands for.
typealias OnibusMarker = br.com.mivovo.onibus.domain.BusMarkerController
