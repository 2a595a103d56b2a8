package br.com.mivovo.onibus.data

// The first commit names these classes here too; each name is the class it stands for.
typealias GpsPosition = request.BusLineRequest
