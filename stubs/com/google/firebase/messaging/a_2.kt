// Stand-in for Firebase Cloud Messaging's token Store under its obfuscated name
// (com.google.firebase.messaging.a_2): the token this install was given.
package com.google.firebase.messaging

class a_2(val token: String)
