package secondary

import display.SecondaryPresentation

/** Holds the secondary presentation currently shown, or null. */
class SecondaryHolder(@JvmField var presentation: SecondaryPresentation? = null)
