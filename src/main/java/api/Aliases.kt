package api

// The first commit names these classes here too; each name is the class it stands for.
typealias PlayStoreApi = app.storage.AnalyticsStore
