package br.com.mivovo.onibus.domain

// Other names of these classes; each name is the class it stands for.
typealias OnibusMarker = br.com.mivovo.onibus.domain.BusMarkerController
typealias ParadaDeOnibus = br.com.mivovo.onibus.domain.StopMarker
typealias StopInfo = br.com.mivovo.onibus.domain.StopMarker
