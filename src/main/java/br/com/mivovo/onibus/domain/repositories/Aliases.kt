package br.com.mivovo.onibus.domain.repositories

// Other names of these classes; each name is the class it stands for.
typealias GpsRepository = br.com.mivovo.onibus.domain.repositories.GPSRepository
typealias LinhasRepository = br.com.mivovo.onibus.domain.repositories.BusLineRepository
