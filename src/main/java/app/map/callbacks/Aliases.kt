package app.map.callbacks

// Other names of these classes; each name is the class it stands for.
internal typealias RegionCacheLoad = app.map.callbacks.LegendUpdater
