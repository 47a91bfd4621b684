package com.example.bingwahybrid.presentation.sitelink.screens

/**
 * Stateless singleton for a no-argument callback; calling it any number of times changes nothing.
 */
internal object EditSiteLinkPreviewOnSubmit : () -> Unit {
  override fun invoke() {
    // No-op callback for the preview.
  }
}
