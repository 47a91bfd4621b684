/*
 * Provides a stateless phone form. The caller owns the number and the message, receives each edit
 * through onPhoneChange and decides what submitting does.
 */
package com.example.bingwahybrid.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.example.bingwahybrid.presentation.theme.spacing

/** A phone number field, the message (as an error) and the button that submits the number. */
@Composable
fun PhoneEntryForm(
    phone: String,
    onPhoneChange: (String) -> Unit,
    label: String,
    message: String?,
    buttonText: String,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier.padding(MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // The field is single-line and opens a phone keypad. Every keystroke is passed up
        // unfiltered, so any cleaning of the number happens in the caller.
        OutlinedTextField(
            value = phone,
            onValueChange = onPhoneChange,
            label = { Text(label) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth()
        )
        // A null message hides this line. Any non-null text, even a success note, is shown in the
        // error colour.
        message?.let { Text(text = it, color = MaterialTheme.colorScheme.error) }
        // onSubmit takes no arguments, so the caller must read the number from its own state. The
        // button is never disabled.
        Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth()) { Text(buttonText) }
    }
}
