package api

// Other names of these classes; each name is the class it stands for.
typealias PlayStoreApi = app.storage.AnalyticsStore
