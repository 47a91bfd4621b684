/*
 * Supplies a stateless function object that accepts an account-type selection and discards it.
 */
package com.example.bingwahybrid.presentation.sitelink.screens

import com.example.bingwahybrid.domain.sitelink.enums.SiteLinkAccountType

/**
 * Being a singleton, it can be passed anywhere a `(SiteLinkAccountType) -> Unit` is expected.
 */
internal object EditSiteLinkPreviewOnAccountTypeSelected : (SiteLinkAccountType) -> Unit {
  override fun invoke(it: SiteLinkAccountType) {
    // No-op callback for the preview.
  }
}
