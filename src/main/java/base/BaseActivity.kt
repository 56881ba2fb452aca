package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the reader selection screen. Reader connections follow the activity lifecycle through
 * the activity callbacks that ReaderConnectionManager registers, so this class adds nothing of its
 * own.
 */
abstract class BaseActivity : AppCompatActivity()
