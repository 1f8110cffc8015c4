package app.support

/** Something that carries a name that can be read and set. */
interface Named {
    var name: String?
}
