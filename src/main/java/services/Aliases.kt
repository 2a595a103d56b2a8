package services

// Other names of these classes; each name is the class it stands for.
typealias GPSSensor = app.data.dao.GpsProvider
/**
 * Only a second name for the callback type; it adds no behaviour.
 */
typealias PlanosResponseListener = app.data.dao.PlansCallback
