package br.com.mivovo.onibus.domain.repositories

// The first commit names these classes here too; each name is the class it stands for.
typealias GpsRepository = br.com.mivovo.onibus.domain.repositories.GPSRepository
typealias LinhasRepository = br.com.mivovo.onibus.domain.repositories.BusLineRepository
