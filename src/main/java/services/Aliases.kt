package services

// The first commit names these classes here too; each name is the class it stands for.
typealias GPSSensor = app.data.dao.GpsProvider
typealias PlanosResponseListener = app.data.dao.PlansCallback
