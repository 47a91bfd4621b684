/*
 * Two-state flag: Loading while work is in progress, otherwise Idle.
 */
package com.example.bingwahybrid.domain.enums

enum class LoadingState {
    Idle,
    Loading
}
