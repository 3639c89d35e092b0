package app.quiz.ui;

/**
 * Sets data and an option on one element and adds another element to a container.
 */
public final class SeriesConfigurer {

    /**
     * child is what gets added to container. series is only configured and is added only if it is
     * the same object as child.
     */
    public static void configureSeries(j6.j_2 series, float[] data, n6.a_2 option, j6.e_2 container, j6.j_2 child) {
        series.j(data);
        series.h(option);
        container.g(child);
    }
}
