package h;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The short name the first commit uses for AppCompat's {@link AppCompatActivity}; it adds nothing.
 */
public class c_2 extends AppCompatActivity {
}
