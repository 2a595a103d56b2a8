package br.com.mivovo.onibus.domain

// The first commit names these classes here too; each name is the class it stands for.
typealias MapBounds = br.com.mivovo.onibus.domain.CameraBounds
typealias OnibusMarker = br.com.mivovo.onibus.domain.BusMarkerController
typealias ParadaDeOnibus = br.com.mivovo.onibus.domain.StopMarker
typealias SelectedStop = br.com.mivovo.onibus.domain.StopMarker
typealias StopInfo = br.com.mivovo.onibus.domain.StopMarker
