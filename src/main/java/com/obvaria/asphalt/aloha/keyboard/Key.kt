package com.obvaria.asphalt.aloha.keyboard

/**
 * Keys of AlohaKeyboard; value is the text a key appends (empty for delete).
 */
enum class Key(val value: String) {
    KEY_0("0"),
    KEY_1("1"),
    KEY_2("2"),
    KEY_3("3"),
    KEY_4("4"),
    KEY_5("5"),
    KEY_6("6"),
    KEY_7("7"),
    KEY_8("8"),
    KEY_9("9"),
    KEY_000("000"),
    KEY_DELETE(""),
    KEY_OPERATOR_ADD("+"),
    KEY_OPERATOR_SUBTRACT("-"),
    KEY_OPERATOR_MULTIPLY("*"),
    KEY_OPERATOR_DIVIDE("/"),
}
