/*
 * Carries one immutable snapshot of a scan's progress: when the scan began, when the snapshot was
 * taken, and how many files and bytes there are in total and how many are done. Lombok generates a
 * constructor that takes the fields in declaration order.
 */
package it.valladex.integritychecker.archive;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.joda.time.DateTime;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/***********************************************************************************************************************
 *
 * A message telling how far a scan has gone.
 *
 **********************************************************************************************************************/
@Immutable
@RequiredArgsConstructor @Getter @ToString @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class ScanProgress
  {
    /**
     * Scanner uses the same instant for every report of one scan, so elapsed time is dateTime
     * minus this value.
     */
    @Nonnull
    DateTime startDateTime;

    /** The time of this report. */
    @Nonnull
    DateTime dateTime;

    int totalFileCount;

    int processedFileCount;

    /**
     * Scanner measures every file's size before hashing starts, so this total is already complete
     * in the first report.
     */
    long totalSize;

    long processedSize;
  }
