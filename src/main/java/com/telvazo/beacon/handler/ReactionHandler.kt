package com.telvazo.beacon.handler

/** Picks the reaction to events refused as unauthorized; BeaconUnauthorizedHandler drops them. */
class ReactionHandler
