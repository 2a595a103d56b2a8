package ads.config

// Other names of these classes; each name is the class it stands for.
typealias AdConfig = adconfig.AdConfigState
