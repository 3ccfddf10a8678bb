package ne;

import kotlin.NoWhenBranchMatchedException;

/**
 * The short name the first commit uses for Kotlin's {@link NoWhenBranchMatchedException}.
 */
public final class i_2 extends NoWhenBranchMatchedException {
}
