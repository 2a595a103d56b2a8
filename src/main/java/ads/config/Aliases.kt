package ads.config

// The first commit names these classes here too; each name is the class it stands for.
typealias AdConfig = adconfig.AdConfigState
