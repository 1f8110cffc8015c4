package com.obvaria.asphalt.aloha.inputfield

/**
 * Input field sizes, in the order of the inputField_type attribute's values.
 */
enum class InputFieldTypes {
    INPUT_FIELD_REGULAR,
    INPUT_FIELD_LARGE,
}
