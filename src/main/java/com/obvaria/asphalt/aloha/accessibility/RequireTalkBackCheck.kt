package com.obvaria.asphalt.aloha.accessibility

/**
 * Marks functions that require a TalkBack check.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequireTalkBackCheck
