package unnamed;

/**
 * One block operation: reads a block from input and writes the result to output.
 */
public interface RoundOperation {
    /**
     * Results go into the caller's output array; nothing is returned.
     */
    void processBlock(byte[] input, byte[] output);
}
