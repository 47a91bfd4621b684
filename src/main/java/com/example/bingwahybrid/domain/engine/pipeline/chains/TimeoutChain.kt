/*
 * Sets up the timeout path as a HandlerChain in which the timeout handler runs alone first.
 * External retry and auto-reply then run concurrently on its result, but only when it does not
 * return null.
 */
package com.example.bingwahybrid.domain.engine.pipeline.chains

import com.example.bingwahybrid.domain.engine.pipeline.handlers.AutoReplyHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.ExternalRetryHandler
import com.example.bingwahybrid.domain.engine.pipeline.handlers.TimeoutHandler

import javax.inject.Inject

class TimeoutChain @Inject constructor(
    timeoutHandler: TimeoutHandler,
    externalRetryHandler: ExternalRetryHandler,
    autoReplyHandler: AutoReplyHandler
) : HandlerChain(
    sequentialHandlers = listOf(
        timeoutHandler
    ),
    parallelHandlers = listOf(
        externalRetryHandler,
        autoReplyHandler
    )
)
