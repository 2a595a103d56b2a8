package mapscreen

// Other names of these classes; each name is the class it stands for.
typealias AdsInitializationListener = app.map.callbacks.AdInitListener
/**
 * Unlike the public aliases, this one and StationsObserver can only be used inside this module.
 */
internal typealias BottomSheetCallback = app.map.callbacks.SheetStateCallback
typealias IntentSenderResultCallback = app.map.callbacks.FlexibleCallback
typealias LocationResolutionCallback = app.map.callbacks.CompositeCallback
typealias PermissionResultCallback = app.map.callbacks.MultiTaskListener
typealias PurchaseUpdatesHandler = app.map.callbacks.MapPurchasesListener
typealias RegionLoadAction = app.map.callbacks.LocationUpdateCallback
internal typealias StationsObserver = app.map.callbacks.RouteRenderer
