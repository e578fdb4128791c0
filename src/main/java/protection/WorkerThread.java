package protection;

// Carries the start values of one integrity run; the values are kept for the run.
public final class WorkerThread extends Thread {

    public final int seed;
    public final String firstValue;
    public final String secondValue;

    public WorkerThread(int seed, String firstValue, String secondValue) {
        this.seed = seed;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
