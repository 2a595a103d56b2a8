package transit.route

// Other names of these classes; each name is the class it stands for.
typealias CacheUseCase = transit.route.CacheLoader
typealias LineUseCase = transit.route.AppOpenTracker
typealias QueryUseCase = transit.route.TrackerController
typealias TrackerUseCase = transit.route.TrackerRegistrar
typealias UpdateUseCase = transit.route.RatingScheduler
