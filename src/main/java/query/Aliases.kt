package query

// Other names of these classes; each name is the class it stands for.
typealias RegionQuery = request.BusLineRequest
