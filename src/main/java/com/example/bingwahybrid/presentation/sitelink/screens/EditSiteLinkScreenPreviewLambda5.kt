package com.example.bingwahybrid.presentation.sitelink.screens

/**
 * Separate stateless singleton with the same empty behaviour; calling it never has effects.
 */
internal object EditSiteLinkScreenPreviewLambda5 : Function0<Unit> {
  override fun invoke() {
    // No-op callback for the preview.
  }
}
