/*
 * Holds the list of auto replies and the edit state of one reply. loadReply must finish before
 * saveBody can work, because saveBody returns at once while no reply is loaded and saves a copy of
 * the loaded reply with only its body replaced by the edited text. saved turns true after a
 * successful save so the screen can react; validation and errors go to message.
 */
package com.example.bingwahybrid.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.bingwahybrid.domain.model.AutoReply
import com.example.bingwahybrid.domain.repository.AutoReplyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The stored auto replies, and the body of the one being edited. */
@HiltViewModel
class AutoReplyViewModel @Inject constructor(
    private val autoReplyRepository: AutoReplyRepository
) : ViewModel() {

    private val _replies = MutableStateFlow<List<AutoReply>>(emptyList())
    val replies: StateFlow<List<AutoReply>> = _replies.asStateFlow()
    private val _reply = MutableStateFlow<AutoReply?>(null)
    val reply: StateFlow<AutoReply?> = _reply.asStateFlow()
    private val _body = MutableStateFlow("")
    val body: StateFlow<String> = _body.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _saved = MutableStateFlow(false)
    val saved: StateFlow<Boolean> = _saved.asStateFlow()

    fun loadReplies() {
        // Replaces the whole list with the repository's result in one assignment.
        viewModelScope.launch { _replies.value = autoReplyRepository.getAllAutoReplies() }
    }

    fun loadReply(id: Long) {
        viewModelScope.launch {
            val reply = autoReplyRepository.getAutoReplyById(id.toInt())
            // When the id is not found, reply stays null, so a later saveBody does nothing.
            if (reply == null) {
                _message.value = "No auto reply with id $id"
                return@launch
            }
            _reply.value = reply
            // Copies the stored text into the editable body; typing then changes only body, not
            // reply, until it is saved.
            _body.value = reply.body
        }
    }

    fun onBodyChanged(body: String) {
        _body.value = body
    }

    fun saveBody() {
        val reply = _reply.value ?: return
        // isBlank refuses whitespace-only text as well as empty text.
        if (_body.value.isBlank()) {
            _message.value = "The message cannot be empty"
            return
        }
        viewModelScope.launch {
            try {
                autoReplyRepository.updateAutoReply(reply.copy(body = _body.value))
                _saved.value = true
            } catch (e: Exception) {
                _message.value = e.message
            }
        }
    }
}
