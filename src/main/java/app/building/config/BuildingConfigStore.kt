package app.building.config

/** The building configuration store under the name its callers use. */
typealias BuildingConfigStore = BuildConfigModel
