/*
 * Abstract ObservableValue subtype declaring no members of its own.
 */
package app.map.search2

abstract class AbstractObservable<T>: ObservableValue<T>()
