package com.example.bingwahybrid.domain.portal

// returns the element at index if it is of type T, otherwise null
inline fun <reified T> List<Any?>.getOrNull(index: Int = 0): T? {
    // An index past the end or an element of another type gives null.
    if (size > index && get(index) is T) {
        return get(index) as T
    }
    return null
}
