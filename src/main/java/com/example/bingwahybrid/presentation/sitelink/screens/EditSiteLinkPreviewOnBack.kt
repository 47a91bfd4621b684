package com.example.bingwahybrid.presentation.sitelink.screens

/**
 * Separate stateless singleton with the same empty behaviour; calling it never has effects.
 */
internal object EditSiteLinkPreviewOnBack : () -> Unit {
  override fun invoke() {
    // No-op callback for the preview.
  }
}
