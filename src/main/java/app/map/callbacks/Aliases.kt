package app.map.callbacks

// The first commit names these classes here too; each name is the class it stands for.
internal typealias RegionCacheLoad = app.map.callbacks.LegendUpdater
