package com.example.bingwahybrid.presentation.blacklist.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BlackListItem(modifier: Modifier = Modifier) {

}
